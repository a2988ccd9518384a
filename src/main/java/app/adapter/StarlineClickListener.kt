/*
 * Handles taps on a starline row's play area, reading the row from the adapter when the tap
 * happens. A msgStatus of 1 opens the starlinegames activity with the game name and id as "title"
 * and "id" extras; any other number gives a 500 ms vibration and a shake of the tapped view.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import com.e.BigMatka.R
import com.e.BigMatka.starlinegames

class StarlineClickListener(private val adapter: StarlineAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Integer.valueOf throws NumberFormatException if msgStatus is not numeric.
        if (Integer.valueOf(adapter.arraylist[position].msgStatus).equals(1)) {
            val intent = Intent(adapter.context, starlinegames::class.java)
            intent.putExtra("title", adapter.arraylist[position].gameName)
            intent.putExtra("id", adapter.arraylist[position].gameId)
            adapter.context.startActivity(intent)
        } else {
            val vibrator = adapter.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect is used from API 26 on, with the older vibrate(long) overload below
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        500,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(500)
            }
            // v is the play layout this listener is registered on, so that layout is the view that
            // shakes.
            v.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.shake))
        }
    }

}
