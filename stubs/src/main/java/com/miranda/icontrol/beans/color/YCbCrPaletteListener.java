// Stand-in for the host panel framework: receives each Y, Cb, Cr pick made in a palette.
package com.miranda.icontrol.beans.color;

public interface YCbCrPaletteListener {
	void updateYCbCr(YCbCrPaletteSource source, int[] yccValues);
}
