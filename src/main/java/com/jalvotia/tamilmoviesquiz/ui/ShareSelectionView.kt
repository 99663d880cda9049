/*
 * A LinearLayout with no added behaviour; its constructors only forward to LinearLayout, so the
 * view can be inflated from XML or built in code.
 */
package com.jalvotia.tamilmoviesquiz.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ShareSelectionView : LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
