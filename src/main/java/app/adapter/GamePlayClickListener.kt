/*
 * Handles taps on a game row's play area, reading status, arraylist and context from the adapter
 * when each tap happens. A status of "0" makes the tap do nothing. A row whose msgStatus parses to
 * 1 opens the Games activity with the game name and id as "title" and "id" extras. Any other
 * msgStatus makes the device vibrate for 500 ms and shakes the row's play layout.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import com.e.BigMatka.Games
import com.e.BigMatka.R

class GamePlayClickListener(private val adapter: GameAdapter, private val position: Int, private val holder: GameAdapter.GameViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val status = adapter.status
        if (status != "0") {
            // Integer.valueOf throws NumberFormatException if msgStatus is not a number.
            if (Integer.valueOf(adapter.arraylist[position].msgStatus).equals(1)) {
                val intent = Intent(adapter.context, Games::class.java)
                intent.putExtra("title", adapter.arraylist[position].gameName)
                intent.putExtra("id", adapter.arraylist[position].gameId)
                adapter.context.startActivity(intent)
            } else {
                val vibrator = adapter.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists only from API 26; older devices use the vibrate(long)
                // overload with the same 500 ms.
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
                val animation = AnimationUtils.loadAnimation(adapter.context, R.anim.shake)
                // The holder is kept so the shake is applied to the play layout of the row that
                // was bound with this position.
                holder.playLayout.startAnimation(animation)
            }
        }
    }
}
