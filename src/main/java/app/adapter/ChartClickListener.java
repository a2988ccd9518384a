/*
 * Opens the webview activity from the game adapter's context. The webChart value of the game at
 * the position captured when the listener was made goes in as the "charturl" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.e.BigMatka.webview;

public final class ChartClickListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final int position;

    public ChartClickListener(GameAdapter gameAdapter, int position) {
        this.adapter = gameAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        Intent i = new Intent(this.adapter.getContext(), webview.class);
        i.putExtra("charturl", this.adapter.getArraylist().get(this.position).webChart);
        this.adapter.getContext().startActivity(i);
    }
}
