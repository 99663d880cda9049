// A small working replacement for the PopView library's PopField (no registry serves it here):
// an overlay on the activity's window where a popped view's image grows and fades out.
package rb.popview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

class PopField private constructor(private val overlay: FrameLayout) {

    fun popView(view: View) {
        val image = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(image))
        val copy = ImageView(view.context)
        copy.setImageBitmap(image)
        val place = IntArray(2)
        view.getLocationInWindow(place)
        val params = FrameLayout.LayoutParams(view.width, view.height)
        params.leftMargin = place[0]
        params.topMargin = place[1]
        overlay.addView(copy, params)
        copy.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(300).withEndAction { overlay.removeView(copy) }
    }

    companion object {
        fun attach2Window(activity: Activity): PopField {
            val overlay = FrameLayout(activity)
            (activity.window.decorView as ViewGroup).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PopField(overlay)
        }
    }
}
