/*
 * Hosts one text screen. It reads a title and a body from the launching intent and hands them to a
 * new fragment under the same argument keys, which the fragment reads back when it sets up its
 * views.
 */
package com.solveno.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solveno.common.R
import utils.prepareActivity

class TextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        prepareActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.back_widget_activity)

        // A missing extra or a null intent becomes an empty string, so the fragment always gets
        // non-null arguments.
        val title = intent?.getStringExtra("TITLE_KEY").orEmpty()
        val content = intent?.getStringExtra("CONTENT_KEY").orEmpty()

        // After a recreate the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container,
                    TextFragment().apply {
                        arguments = Bundle().apply{
                            putString("TITLE_KEY", title)
                            putString("CONTENT_KEY", content)
                        }
                    },
                    TextFragment::class.simpleName
                ).commit()
        }
    }

}
