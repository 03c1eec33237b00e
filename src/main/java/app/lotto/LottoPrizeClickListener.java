/*
 * Switches the screen from the main lotto layout to the prize card and fills the card with the
 * numbers of the current weekly draw. The draw number is worked out from a fixed reference time
 * and the device clock, shown in the week label, and sent through a Retrofit call. Responses run
 * on the main executor, so the response callback can write straight into the image and text views
 * it receives. Last, the card's close button gets a listener that holds both toggled layouts.
 */
package app.lotto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.crispysoft.travel.cambodia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LottoPrizeClickListener implements View.OnClickListener {
    public final BaseAdFragment host;
    public final View view;

    public LottoPrizeClickListener(View view2, PremiumStoreFragment premiumStoreFragment) {
        this.view = view2;
        this.host = premiumStoreFragment;
    }

    public final void onClick(View view2) {
        View view3 = this.view;
        BaseAdFragment baseAdFragment = this.host;
        Intrinsics.checkNotNullParameter(view3, "$view");
        Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
        LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.mainLotto);
        linearLayout.setVisibility(8);
        MaterialCardView materialCardView = (MaterialCardView) view3.findViewById(R.id.prizeMain);
        materialCardView.setVisibility(0);
        Date parse;
        try {
            parse = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss").parse("2022-01-29 20:35:00");
        } catch (ParseException e) {
            // Rethrown unchanged, without wrapping
            throw sneakyThrow(e);
        }
        // Null only if parse returned null; then no draw number is computed and no request is
        // sent, but the close button is still wired.
        Long valueOf = parse != null ? Long.valueOf(parse.getTime()) : null;
        long currentTimeMillis = System.currentTimeMillis();
        // These lookups go through the activity and may yield null; only lotto1img is checked
        // before the request, and the rest are passed on as found.
        ShapeableImageView lotto1img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto1img);
        ShapeableImageView lotto2img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto2img);
        ShapeableImageView lotto3img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto3img);
        ShapeableImageView lotto4img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto4img);
        ShapeableImageView lotto5img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto5img);
        ShapeableImageView lotto6img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto6img);
        ShapeableImageView lottoplusimg = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lottoplusimg);
        ShapeableImageView lotto7img = (ShapeableImageView) baseAdFragment.getActi().findViewById(R.id.lotto7img);
        MaterialTextView materialTextView = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto1num);
        MaterialTextView materialTextView2 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto2num);
        MaterialTextView materialTextView3 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto3num);
        MaterialTextView materialTextView4 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto4num);
        MaterialTextView materialTextView5 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto5num);
        MaterialTextView materialTextView6 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto6num);
        MaterialTextView materialTextView7 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lotto7num);
        MaterialTextView materialTextView8 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lottoDate);
        MaterialTextView materialTextView9 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lottoTextWin);
        MaterialTextView materialTextView10 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lottoTextBonus);
        // Integer division floors the elapsed weeks, where 604800000 ms is 7 × 24 × 3600 × 1000.
        // Example: 15 days after the reference gives quotient 2 and draw 1002. Less than a week
        // before it truncates toward zero and still gives 1000.
        if (valueOf != null) {
            // Draw number: one draw per week, counted from draw 1000
            int drawNumber = (int) ((currentTimeMillis - valueOf.longValue()) / 604800000 + 1000);
            MaterialTextView materialTextView11 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lottoWeek);
            if (materialTextView11 != null) {
                // The suffix is the Korean counter for a draw round, so the label reads like
                // "1002회".
                materialTextView11.setText(drawNumber + "회");
            }
            if (lotto1img != null) {
                // A new Retrofit instance and service proxy are built on every click, and
                // callbackExecutor delivers the response on the main thread.
                BaseAdFragment.LottoApi retrofitAPI = new Retrofit.Builder()
                        .baseUrl(BaseAdFragment.lottoBaseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(ContextCompat.getMainExecutor(baseAdFragment.getActi()))
                        .build()
                        .create(BaseAdFragment.LottoApi.class);
                // Argument order: seven ball images, seven number texts, the win text, the bonus
                // text, the plus image, then the date text.
                retrofitAPI.getLottoNumber(drawNumber, "getLottoNumber").enqueue(new RatingCardCallback(lotto1img, lotto2img, lotto3img, lotto4img, lotto5img, lotto6img, lotto7img, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView9, materialTextView10, lottoplusimg, materialTextView8));
            }
        }
        ((FloatingActionButton) view3.findViewById(R.id.closePrizeButton)).setOnClickListener(new ClosePrizeClickListener(linearLayout, materialCardView));
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked exception escapes without
     * a throws clause; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
