/*
 * Checks the launch path: the package's launch intent must target login, the login screen that
 * opens from it must have username and password fields, and tapping the sign-up text must start
 * Signup.
 */
package com.e.BigMatka

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LauncherTest : AppTest() {
    @Test
    fun launcherShowsTheLoginForm() {
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.e.BigMatka")!!
        assertEquals(login::class.java.name, launch.component!!.className)
        val screen = open(login::class.java, launch)
        assertNotNull(screen.findViewById<EditText>(R.id.et_username))
        assertNotNull(screen.findViewById<EditText>(R.id.et_password))
        screen.click(R.id.signuptxt)
        follow(screen, Signup::class.java)
    }
}
