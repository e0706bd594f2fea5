/*
 * A header bar view that inflates a fixed layout into itself and reads its title, colors, icons
 * and button-enable flags from XML attributes once, at construction. The left and right image
 * buttons forward clicks to listener fields that are read at click time, so listeners can be
 * assigned after inflation. The background comes from session state at construction, and the
 * public setters later change the title, icons, visibility and background.
 */
package com.velromex.wowrewards.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velromex.wowrewards.App
import com.velromex.wowrewards.R
import com.velromex.wowrewards.utils.getStringFromResources
import com.velromex.wowrewards.utils.HeaderUtils
import com.velromex.wowrewards.utils.Session

class WowHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read inside the left button's click lambda on every click; while it is null, a click does
     * nothing.
     */
    private var m_LeftListener: OnClickLeftListener? = null

    fun getM_LeftListener(): OnClickLeftListener? {
        return m_LeftListener
    }

    fun setM_LeftListener(value: OnClickLeftListener?) {
        m_LeftListener = value
    }

    private var m_rightListener: OnClickRightListener? = null

    fun getM_rightListener(): OnClickRightListener? {
        return m_rightListener
    }

    fun setM_rightListener(value: OnClickRightListener?) {
        m_rightListener = value
    }

    lateinit var container: ConstraintLayout
    lateinit var leftButton: ImageView
    lateinit var rightButton: ImageView
    lateinit var title: TextView
    private var titleBar = ""
    /**
     * -1 marks "no icon attribute given" because it is also the default passed to getResourceId
     * below.
     */
    private var leftIcon = -1
    private var rightIcon = -1
    private var leftButtonEnable = true
    /**
     * The right button is disabled by default, while the left button is enabled.
     */
    private var rightButtonEnable = false
    private var titleColor: ColorStateList? = null
    private var leftTint: ColorStateList? = null
    private var rightTint: ColorStateList? = null

    init {
        // Attribute indices within R.styleable.WowHeader
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WowHeader)
        // A missing title becomes an empty string, so titleBar is never null.
        titleBar = typedArray.getStringFromResources(0) ?: ""
        titleColor = typedArray.getColorStateList(2)
        leftTint = typedArray.getColorStateList(5)
        rightTint = typedArray.getColorStateList(8)
        leftIcon = typedArray.getResourceId(3, -1)
        rightIcon = typedArray.getResourceId(6, -1)
        leftButtonEnable = typedArray.getBoolean(4, true)
        rightButtonEnable = typedArray.getBoolean(7, false)
        // Every attribute is read before recycle, since the TypedArray must not be used after it
        // is recycled.
        typedArray.recycle()
        // Inflating attaches the layout to this view, so the findViewById calls must come after
        // it.
        inflate(context, R.layout.wow_header, this)
        container = findViewById(R.id.container)
        leftButton = findViewById(R.id.btn_left)
        rightButton = findViewById(R.id.btn_right)
        title = findViewById(R.id.title)
        // The literal text "null" is treated like a blank title: a title of "null" displays
        // nothing.
        title.text = if (titleBar == "null" || titleBar.isBlank()) "" else titleBar

        // The local copy lets the mutable property be smart-cast to non-null.
        val titleColor = titleColor
        if (titleColor != null) {
            title.setTextColor(titleColor)
        } else {
            title.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        if (leftTint != null) {
            leftButton.imageTintList = leftTint
        }
        if (leftIcon != -1) {
            leftButton.setImageResource(leftIcon)
        } else {
            leftButton.setImageResource(R.drawable.ic_round_back)
        }
        // This flag is read only here; when it is false, no click handler is installed, so a
        // listener set later never fires.
        if (leftButtonEnable) {
            leftButton.setOnClickListener { m_LeftListener?.onClickedButtonLeft() }
        } else {
            leftButton.setOnClickListener(null)
        }
        if (rightTint != null) {
            rightButton.imageTintList = rightTint
        }
        if (rightIcon != -1) {
            rightButton.setImageResource(rightIcon)
        } else {
            // With no icon attribute, the right button starts hidden; setIconRight alone does not
            // show it again.
            rightButton.visibility = View.GONE
        }
        if (rightButtonEnable) {
            rightButton.setOnClickListener { m_rightListener?.onClickedButtonRight() }
        } else {
            rightButton.setOnClickListener(null)
        }
        // When this session flag is set, the title is forced to white, overriding any title color
        // attribute.
        if(Session.getInstance().isCheckInVipsActive){
            title.setTextColor(ContextCompat.getColor(App.context() as Context,R.color.white))
            container.setBackgroundResource(R.drawable.ic_checkout_vips_header)
        }else{
            container.background = HeaderUtils.getBackgroundHeader(context)
        }


    }

    fun setTitle(title: String?) {
        // Applies the same "null" and blank rule as the constructor.
        this.title.setText(if (title == "null" || title.isNullOrBlank()) "" else title)
    }

    /**
     * The Int overload takes a string resource id, not a literal.
     */
    fun setTitle(title: Int) {
        this.title.setText(title)
    }

    fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    fun showLeftButton() {
        leftButton.visibility = View.VISIBLE
    }

    fun hideLeftButton() {
        leftButton.visibility = View.GONE
    }

    fun showRightButton() {
        rightButton.visibility = View.VISIBLE
    }

    fun hideRightButton() {
        rightButton.visibility = View.GONE
    }

    fun setIconLeft(_leftIcon: Int) {
        leftButton.setImageResource(_leftIcon)
    }

    fun setIconRight(_rightIcon: Int) {
        rightButton.setImageResource(_rightIcon)
    }

    /**
     * Assigns the same field as setM_LeftListener.
     */
    fun setOnClickLeftListener(leftListener: OnClickLeftListener) {
        m_LeftListener = leftListener
    }

    fun setOnClickRightListener(rightListener: OnClickRightListener) {
        m_rightListener = rightListener
    }

    /**
     * Replaces whichever background the constructor chose from the session state.
     */
    fun setBgColor(color: Int) {
        container.background = ColorDrawable(color)
        container.requestLayout()
    }

    /**
     * As a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface OnClickLeftListener {
        fun onClickedButtonLeft()
    }

    fun interface OnClickRightListener {
        fun onClickedButtonRight()
    }
}
