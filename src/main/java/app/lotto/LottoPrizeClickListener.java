package app.lotto;

import android.view.View;
import android.widget.LinearLayout;

import com.crispysoft.travel.cambodia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;

import ec.Intrinsics;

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
        Long valueOf = parse != null ? Long.valueOf(parse.getTime()) : null;
        long currentTimeMillis = System.currentTimeMillis();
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
        if (valueOf != null) {
            // Draw number: one draw per week, counted from draw 1000
            int drawNumber = (int) ((currentTimeMillis - valueOf.longValue()) / 604800000 + 1000);
            MaterialTextView materialTextView11 = (MaterialTextView) baseAdFragment.getActi().findViewById(R.id.lottoWeek);
            if (materialTextView11 != null) {
                materialTextView11.setText(drawNumber + "회");
            }
            if (lotto1img != null) {
                ad.f0_2 platform = ad.f0_2.c;
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                oc.r_2.a_2 urlBuilder = new oc.r_2.a_2();
                urlBuilder.b(null, "https://www.dhlottery.co.kr/");
                oc.r_2 baseUrl = urlBuilder.a();
                if ("".equals(baseUrl.f.get(baseUrl.f.size() - 1))) {
                    ba.h gson = new ba.h();
                    arrayList.add(new bd.a_2(gson));
                    oc.v_2 client = new oc.v_2();
                    Executor callbackExecutor = platform.a();
                    ArrayList arrayList3 = new ArrayList(arrayList2);
                    arrayList3.addAll(platform.a ? Arrays.asList(ad.i_2.a, new ad.l_2(callbackExecutor)) : Collections.singletonList(new ad.l_2(callbackExecutor)));
                    ArrayList arrayList4 = new ArrayList(arrayList.size() + 1 + (platform.a ? 1 : 0));
                    arrayList4.add(new ad.a_2());
                    arrayList4.addAll(arrayList);
                    arrayList4.addAll(platform.a ? Collections.singletonList(ad.x_2.a) : Collections.emptyList());
                    ad.k0_2 retrofit = new ad.k0_2(client, baseUrl, Collections.unmodifiableList(arrayList4), Collections.unmodifiableList(arrayList3), callbackExecutor);
                    if (BaseAdFragment.LottoApi.class.isInterface()) {
                        ArrayDeque arrayDeque = new ArrayDeque(1);
                        arrayDeque.add(BaseAdFragment.LottoApi.class);
                        while (!arrayDeque.isEmpty()) {
                            Class cls = (Class) arrayDeque.removeFirst();
                            if (cls.getTypeParameters().length != 0) {
                                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                                sb.append(cls.getName());
                                if (cls != BaseAdFragment.LottoApi.class) {
                                    sb.append(" which is an interface of ");
                                    sb.append(BaseAdFragment.LottoApi.class.getName());
                                }
                                throw new IllegalArgumentException(sb.toString());
                            }
                            Collections.addAll(arrayDeque, cls.getInterfaces());
                        }
                        if (retrofit.g) {
                            ad.f0_2 platform2 = ad.f0_2.c;
                            for (Method method : BaseAdFragment.LottoApi.class.getDeclaredMethods()) {
                                if (!(platform2.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                    retrofit.b(method);
                                }
                            }
                        }
                        Object newProxyInstance = Proxy.newProxyInstance(BaseAdFragment.LottoApi.class.getClassLoader(), new Class[]{BaseAdFragment.LottoApi.class}, new ad.j0_2(retrofit));
                        Intrinsics.checkNotNullExpressionValue(newProxyInstance, "retrofitAPI");
                        ((BaseAdFragment.LottoApi) newProxyInstance).getLottoNumber(drawNumber, "getLottoNumber").z(new RatingCardCallback(lotto1img, lotto2img, lotto3img, lotto4img, lotto5img, lotto6img, lotto7img, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView9, materialTextView10, lottoplusimg, materialTextView8));
                    } else {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                } else {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
            }
        }
        ((FloatingActionButton) view3.findViewById(R.id.closePrizeButton)).setOnClickListener(new ClosePrizeClickListener(linearLayout, materialCardView));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
