package app.core;

import android.content.Intent;
import android.view.View;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.feature.ui.MineActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's personal-centre entry (moved from MainActivityCallback, case 7): opens MineActivity without its bottom bar. */
public final class MineEntryClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public MineEntryClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view4 = element;
                byte[] key = {99, -31};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(view4, StringFogDecoder.stringFog.decrypt(key, prefix));
                Intrinsics.checkNotNullParameter(activity, "context");
                Intent startPage = new Intent(activity, MineActivity.class).putExtra("extra_show_bottom_nav", false);
                Intrinsics.checkNotNullExpressionValue(startPage, "putExtra(...)");
                activity.startActivity(startPage);
                return Unit.INSTANCE;
    }
}
