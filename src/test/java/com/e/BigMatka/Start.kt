package com.e.BigMatka

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's start (`mvn -B test -Dtest=Start`, left out of the test run): the server stand-in
 * on loopback, then the manifest's launcher activity under Robolectric, and what its screen shows.
 */
class Start : AppTest() {
    @Test
    fun start() {
        println("Server stand-in at ${server.baseUrl()}")
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.e.BigMatka")!!
        // Unchecked, since the class name is read from the manifest at run time.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        // setup runs create, start and resume, so the views are laid out before they are printed.
        val screen = Robolectric.buildActivity(cls, launch).setup().get()
        println("Screen ${cls.simpleName} shows:")
        show(screen.window.decorView)
    }

    private fun show(view: View) {
        // A hidden view is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        // EditText is also a TextView, so it is checked first and printed with its hint, which is
        // all an empty field shows.
        if (view is EditText) println("  [${view.hint}] ${view.text}")
        else if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
