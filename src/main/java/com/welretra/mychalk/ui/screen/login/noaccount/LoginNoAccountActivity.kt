/*
 * Shows a help screen for users without an account: a toolbar whose up arrow closes the activity,
 * a vertical FAQ list built by LoginNoAccountController, and a button that opens the resource help
 * link with an ACTION_VIEW intent. The network check inherited from BaseActivity is turned off
 * here.
 */
package com.welretra.mychalk.ui.screen.login.noaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.welretra.mychalk.R
import app.binding.ButtonRecyclerBinding

class LoginNoAccountActivity : BaseActivity() {

    /**
     * Inflated on first access in onCreate; the NONE mode skips locking, so the binding must only
     * be read from the main thread.
     */
    private val binding: ButtonRecyclerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonRecyclerBinding.inflate(layoutInflater)
    }

    override val isNetworkCheckEnabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = LoginNoAccountController().apply {
            requestModelBuild()
        }.adapter

        binding.button.setOnClickListener {
            openHelpLink(it)
        }
    }

    private fun openHelpLink(view: View) {
        Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(getString(R.string.help_link)))
            .let { startActivity(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
