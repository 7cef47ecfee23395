/*
 * Screen with three buttons, all handled by OtherAppClickListener; the index 0, 1 or 2 passed with
 * this activity tells the listener which button was pressed, and the layout is set before the
 * buttons are looked up.
 */
package com.branonix.gpscoordinates;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import app.coordinates.OtherAppClickListener;

public class OtherAppActivity extends Activity {
    public ImageButton btnMp3Player;
    public Button btnGetMp3Player;
    public Button btnOtherApp;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_other_app);
        btnMp3Player = (ImageButton) findViewById(R.id.btnMp3Player);
        btnGetMp3Player = (Button) findViewById(R.id.btnGetMp3Player);
        btnOtherApp = (Button) findViewById(R.id.btnOtherApp);
        btnMp3Player.setOnClickListener(new OtherAppClickListener(this, 0));
        btnGetMp3Player.setOnClickListener(new OtherAppClickListener(this, 1));
        btnOtherApp.setOnClickListener(new OtherAppClickListener(this, 2));
    }
}
