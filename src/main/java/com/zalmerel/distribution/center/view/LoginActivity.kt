/*
 * Shows the login screen from its view-binding layout, runs the inherited initOAuth step before
 * wiring the buttons, then sends help and login taps to inherited handlers, while back closes the
 * screen.
 */
package com.zalmerel.distribution.center.view

import android.os.Bundle
import com.zalmerel.distribution.center.databinding.ActivityLoginBinding

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initOAuth()
        binding.btnHelp.setOnClickListener { help() }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnLogin.setOnClickListener { doAuth() }
    }
}
