// Stand-in for the host panel framework: the source of a palette's colour picks.
package com.miranda.icontrol.beans.color;

public interface YCbCrPaletteSource {
}
