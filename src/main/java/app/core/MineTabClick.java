package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.qingyi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The home's mine tab (moved from MainActivityCallback, case 6): shows the mine tab, adding the
 * Mine page (without its back button) on the first visit and refreshing it on later ones.
 */
public final class MineTabClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public MineTabClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view3 = element;
                byte[] key = {17, -70};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view3, fog.decrypt(key, new byte[0]));
                // Switch to the "mine" tab
                activity.pendingTab = MainTab.MINE;
                ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
                fog.decrypt(new byte[]{}, new byte[]{});
                binding.homeContainer.setVisibility(View.GONE);
                binding = (ActivityMainBinding) activity.getBinding();
                fog.decrypt(new byte[]{}, new byte[]{});
                binding.translationContainer.setVisibility(View.GONE);
                binding = (ActivityMainBinding) activity.getBinding();
                fog.decrypt(new byte[]{}, new byte[]{});
                binding.listContainer.setVisibility(View.GONE);
                binding = (ActivityMainBinding) activity.getBinding();
                fog.decrypt(new byte[]{}, new byte[]{});
                binding.mineContainer.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) activity.getBinding()).translationTabIcon.setImageResource(R.drawable.ic_translation_no_select);
                binding = (ActivityMainBinding) activity.getBinding();
                int greyColor = activity.getColor(R.color.color_909090);
                binding.translationTabText.setTextColor(greyColor);
                ((ActivityMainBinding) activity.getBinding()).mineTabIcon.setImageResource(R.drawable.ic_mine_select);
                binding = (ActivityMainBinding) activity.getBinding();
                int blackColor = activity.getColor(R.color.color_000000);
                binding.mineTabText.setTextColor(blackColor);
                Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(((ActivityMainBinding) activity.getBinding()).mineContainer.getId());
                MineFragment mineFragment = null;
                if (currentFragment == null) {
                    // First visit: add the mine page without a back button
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    int containerId = ((ActivityMainBinding) activity.getBinding()).mineContainer.getId();
                    Fragment fragment = new MineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("arg_show_back", false);
                    fragment.setArguments(bundle);
                    if (containerId == 0) {
                        throw new IllegalArgumentException("Must use non-zero containerViewId");
                    }
                    transaction.replace(containerId, fragment, null);
                    transaction.commit();
                } else {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(((ActivityMainBinding) activity.getBinding()).mineContainer.getId());
                    if (fragment instanceof MineFragment) {
                        mineFragment = (MineFragment) fragment;
                    }
                    if (mineFragment != null) {
                        mineFragment.refresh();
                    }
                }
                return Unit.INSTANCE;
    }
}
