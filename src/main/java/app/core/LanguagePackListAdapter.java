package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The rows of a language picker (item_language_pack): name, pack state, progress while
 * downloading; a tap hands the row to the callback. Moved from MultiTypeListAdapter view type 0.
 */
public final class LanguagePackListAdapter extends RecyclerView.Adapter<LanguagePackListAdapter.LanguagePackViewHolder> {
    public final Function1<Object, Unit> callback;
    public final ArrayList items;

    public static final class LanguagePackViewHolder extends RecyclerView.ViewHolder {
        public final TextView languageView;
        public final TextView stateView;
        public final ProgressBar progressBar;
        public final Function1<Object, Unit> callback;

        public LanguagePackViewHolder(View itemView, TextView languageView, TextView stateView, ProgressBar progressBar, Function1<Object, Unit> callback) {
            super(itemView);
            this.languageView = languageView;
            this.stateView = stateView;
            this.progressBar = progressBar;
            this.callback = callback;
        }
    }

    @Override
    public final void onBindViewHolder(LanguagePackViewHolder holder, int i) {
        int visibility;
        float alpha;
                ArrayList arrayList = items;
                byte[] bArr = new byte[0];
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                stringFogImpl.decrypt(bArr, new byte[0]);
                Object obj = arrayList.get(i);
                Intrinsics.checkNotNullParameter(obj, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
                LanguageItemState item = (LanguageItemState) obj;
                String displayName = LanguagePair.displayName(item.language);
                holder.languageView.setText(displayName);
                LanguagePackStatus state = item.label;
                String stateText = null;
                switch (state.ordinal()) {
                    case 0:
                        String string = item.checked ? holder.itemView.getContext().getString(R.string.translation_language_selected) : holder.itemView.getContext().getString(R.string.translation_language_ready);
                        stateText = string;
                        break;
                    case 1:
                        stateText = holder.itemView.getContext().getString(R.string.translation_language_download);
                        break;
                    case 2:
                        stateText = holder.itemView.getContext().getString(R.string.translation_language_downloading);
                        break;
                    case 3:
                        stateText = holder.itemView.getContext().getString(R.string.translation_language_retry);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                Intrinsics.checkNotNull(stateText);
                holder.stateView.setText(stateText);
                if (state == LanguagePackStatus.DOWNLOADING) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                holder.progressBar.setVisibility(visibility);
                TextView textView2 = holder.stateView;
                if (item.canSelect && state != LanguagePackStatus.DOWNLOADING) {
                    i = 0;
                } else {
                    i = 8;
                }
                textView2.setVisibility(i);
                View view = holder.itemView;
                if (state == LanguagePackStatus.READY) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.72f;
                }
                view.setAlpha(alpha);
                holder.itemView.setOnClickListener(v -> holder.callback.invoke(item));
    }

    public void setItems(List items) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
                return this.items.size();
    }

    @Override
    public final LanguagePackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                byte[] bArr = new byte[0];
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(parent, stringFogImpl.decrypt(bArr, new byte[0]));
                View findViewById = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_pack, parent, false);
                Intrinsics.checkNotNull(findViewById);
                View findViewById2 = findViewById.findViewById(R.id.tv_language);
                Intrinsics.checkNotNullExpressionValue(findViewById2, stringFogImpl.decrypt(new byte[0], new byte[0]));
                TextView textView = (TextView) findViewById2;
                View findViewById3 = findViewById.findViewById(R.id.tv_state);
                Intrinsics.checkNotNullExpressionValue(findViewById3, stringFogImpl.decrypt(new byte[0], new byte[0]));
                TextView textView2 = (TextView) findViewById3;
                View findViewById4 = findViewById.findViewById(R.id.progress_bar);
                Intrinsics.checkNotNullExpressionValue(findViewById4, stringFogImpl.decrypt(new byte[0], new byte[0]));
                return new LanguagePackViewHolder(findViewById, textView, textView2, (ProgressBar) findViewById4, this.callback);
    }

    public LanguagePackListAdapter(Function1<Object, Unit> suspendFunction1) {
        byte[] bArr = new byte[0];
        StringFogDecoder.stringFog.decrypt(bArr, new byte[0]);
        this.callback = suspendFunction1;
        this.items = new ArrayList();
    }
}
