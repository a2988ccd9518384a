/*
 * Reads one string from the "MyPrf" preferences into the screen's only text view when the screen
 * is created, and does nothing more after that.
 */
package com.e.BigMatka

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the maintenance message that MainActivity stored under "maintenancemsg". */
class maintenancescreen : AppCompatActivity() {
    lateinit var tvmessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenancescreen)
        tvmessage = findViewById(R.id.tvmessage)
        // If the key is absent, the empty default is used, so the view shows no text.
        tvmessage.text = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("maintenancemsg", "")
    }
}
