/*
 * Builds a left-pointing arrow icon on a 24 by 24 grid once, caches it in a file-level variable,
 * and returns the cached vector on later reads.
 */
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _ArrowBackFililled: ImageVector? = null

internal val Icons.Filled.ArrowBack: ImageVector
	get() {
		if (_ArrowBackFililled != null) {
			return _ArrowBackFililled!!
		}
		_ArrowBackFililled = ImageVector.Builder(
			name = "Filled.ArrowBack",
			defaultWidth = 24.0.dp,
			defaultHeight = 24.0.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			path(
				fill = SolidColor(Color.Black),
				stroke = null,
				strokeLineWidth = 1.0f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				strokeLineMiter = 1.0f,
				pathFillType = DefaultFillType
			) {
				// Traced: the shaft runs from (20,11) left to (7.83,11), up the upper edge to
				// (12,4), to the tip at (4,12), down to (12,20), then back along the lower edge to
				// (7.83,13) and out to x 20. This gives a shaft 2 units thick.
				moveTo(20.0f, 11.0f)
				horizontalLineTo(7.83f)
				lineToRelative(5.59f, -5.59f)
				lineTo(12.0f, 4.0f)
				lineToRelative(-8.0f, 8.0f)
				lineToRelative(8.0f, 8.0f)
				lineToRelative(1.41f, -1.41f)
				lineTo(7.83f, 13.0f)
				horizontalLineTo(20.0f)
				verticalLineToRelative(-2.0f)
				close()
			}
		}.build()

		return _ArrowBackFililled!!
	}
