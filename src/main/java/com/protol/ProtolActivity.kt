/*
 * Subclasses pass only a string resource id; the base builds the whole screen in code with no
 * layout file, so each document screen is one line.
 */
package com.protol

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.braverex.jieya.R

/**
 * Shows one text in a scrolling view; the title comes from the manifest's label.
 */
abstract class ProtolActivity(private val textId: Int) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(textId)
        text.textSize = 16f
        // Padding is in raw pixels, not dp, so it shrinks on denser screens.
        text.setPadding(48, 48, 48, 48)
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}

class PrivacyPolicyActivity : ProtolActivity(R.string.privacy_policy)

class TermsActivity : ProtolActivity(R.string.terms)
