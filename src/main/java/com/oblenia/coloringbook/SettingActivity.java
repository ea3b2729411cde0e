package com.oblenia.coloringbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.applovin.impl.mediation.debugger.ui.a.i_2;
import com.applovin.impl.mediation.debugger.ui.a.j_2;

public final class SettingActivity extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_rate).setOnClickListener(new i_2(this, 2));
        findViewById(R.id.setting_feedback).setOnClickListener(new j_2(this, 3));
        findViewById(R.id.setting_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
            }
        });
    }
}
