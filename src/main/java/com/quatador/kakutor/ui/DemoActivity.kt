/*
 * Inflates the demo layout through view binding and shows it; apart from that, any behaviour comes
 * from AppActivity.
 */
package com.quatador.kakutor.ui

import android.os.Bundle
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityDemoBinding

class DemoActivity : AppActivity(){

    private lateinit var vBinding: ActivityDemoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vBinding = ActivityDemoBinding.inflate(layoutInflater)
        setContentView(vBinding.root)
    }
}
