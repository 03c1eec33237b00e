/*
 * Fills a lottery draw card from an HTTP response. On a 2xx status with a body whose draw date has
 * at least 10 characters, it makes the card views visible and writes a formatted date label. It
 * also picks a ball image for each of the six numbers and the bonus by value range, and writes
 * each number as text. Other statuses, a null body, a short date and failures all leave the views
 * as they were. Only the views given to the constructor are touched, and every one except
 * ratingImage1 may be null.
 */
package app.lotto;

import android.view.View;

import com.crispysoft.travel.cambodia.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RatingCardCallback implements Callback<BaseAdFragment.DrawResult> {
    /**
     * Ball for the first number. It is the only view used without a null check, so it must be
     * non-null or onResponse throws.
     */
    public final ShapeableImageView ratingImage1;
    /**
     * Ball for the second number; may be null, and every use is guarded.
     */
    public final ShapeableImageView ratingImage2;
    /**
     * Ball for the third number; may be null.
     */
    public final ShapeableImageView ratingImage3;
    /**
     * Ball for the fourth number; may be null.
     */
    public final ShapeableImageView ratingImage4;
    /**
     * Ball for the fifth number; may be null.
     */
    public final ShapeableImageView ratingImage5;
    /**
     * Ball for the sixth number; may be null.
     */
    public final ShapeableImageView ratingImage6;
    /**
     * Ball for the bonus number; may be null.
     */
    public final ShapeableImageView ratingImage7;
    /**
     * Only made visible and never given an image.
     */
    public final ShapeableImageView ratingImage8;
    /**
     * Text showing the first number, paired with ratingImage1.
     */
    public final MaterialTextView ratingText1;
    /**
     * Receives the formatted draw date, and only if it is non-null.
     */
    public final MaterialTextView ratingText10;
    /**
     * Texts two to six show the second to sixth numbers, each paired with the ball image of the
     * same index.
     */
    public final MaterialTextView ratingText2;
    public final MaterialTextView ratingText3;
    public final MaterialTextView ratingText4;
    public final MaterialTextView ratingText5;
    public final MaterialTextView ratingText6;
    /**
     * Shows the bonus number, paired with ratingImage7.
     */
    public final MaterialTextView ratingText7;
    /**
     * Only made visible; its text is never set.
     */
    public final MaterialTextView ratingText8;
    /**
     * Like ratingText8, only made visible.
     */
    public final MaterialTextView ratingText9;

    @Override
    public void onResponse(Call<BaseAdFragment.DrawResult> call, Response<BaseAdFragment.DrawResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Uses the raw HTTP status, so any 2xx code counts, e.g. a 204 with no body then stops at
        // the null-body check below.
        int code = response.raw().code();
        if (code >= 200 && code < 300) {
            BaseAdFragment.DrawResult result = response.body();
            if (result != null) {
                String drawDate = result.getDrawDate();
                // A null, empty or shorter-than-10-character date skips the whole update, including
                // visibility.
                if (drawDate != null && drawDate.length() != 0 && result.getDrawDate().length() >= 10) {
                    MaterialTextView ratingText2 = this.ratingText2;
                    ShapeableImageView ratingImage1 = this.ratingImage1;
                    // Made visible unconditionally; a null ratingImage1 throws
                    // NullPointerException here, after the status and date checks have passed.
                    ratingImage1.setVisibility(View.VISIBLE);
                    ShapeableImageView ratingImage2 = this.ratingImage2;
                    if (ratingImage2 != null) {
                        ratingImage2.setVisibility(View.VISIBLE);
                    }
                    ShapeableImageView ratingImage3 = this.ratingImage3;
                    if (ratingImage3 != null) {
                        ratingImage3.setVisibility(View.VISIBLE);
                    }
                    ShapeableImageView ratingImage4 = this.ratingImage4;
                    if (ratingImage4 != null) {
                        ratingImage4.setVisibility(View.VISIBLE);
                    }
                    ShapeableImageView ratingImage5 = this.ratingImage5;
                    if (ratingImage5 != null) {
                        ratingImage5.setVisibility(View.VISIBLE);
                    }
                    ShapeableImageView ratingImage6 = this.ratingImage6;
                    if (ratingImage6 != null) {
                        ratingImage6.setVisibility(View.VISIBLE);
                    }
                    ShapeableImageView ratingImage7 = this.ratingImage7;
                    if (ratingImage7 != null) {
                        ratingImage7.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText1 = this.ratingText1;
                    if (ratingText1 != null) {
                        ratingText1.setVisibility(View.VISIBLE);
                    }
                    // ratingText2 was copied into a local earlier, next to ratingImage1, but it is
                    // handled in the same order as the other texts.
                    if (ratingText2 != null) {
                        ratingText2.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText3 = this.ratingText3;
                    if (ratingText3 != null) {
                        ratingText3.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText4 = this.ratingText4;
                    if (ratingText4 != null) {
                        ratingText4.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText5 = this.ratingText5;
                    if (ratingText5 != null) {
                        ratingText5.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText6 = this.ratingText6;
                    if (ratingText6 != null) {
                        ratingText6.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText7 = this.ratingText7;
                    if (ratingText7 != null) {
                        ratingText7.setVisibility(View.VISIBLE);
                    }
                    // Held as a plain View because only its visibility is changed.
                    View ratingText8 = this.ratingText8;
                    if (ratingText8 != null) {
                        ratingText8.setVisibility(View.VISIBLE);
                    }
                    View ratingText9 = this.ratingText9;
                    if (ratingText9 != null) {
                        ratingText9.setVisibility(View.VISIBLE);
                    }
                    View ratingImage8 = this.ratingImage8;
                    if (ratingImage8 != null) {
                        ratingImage8.setVisibility(View.VISIBLE);
                    }
                    MaterialTextView ratingText10 = this.ratingText10;
                    // The date is formatted only when the label view exists. The length check of
                    // 10 guarantees substring(8, 10) cannot go out of range.
                    if (ratingText10 != null) {
                        String dateForYear = result.getDrawDate();
                        // For a yyyy-MM-dd value, characters 0-3 are the year; characters 4 and 7
                        // are skipped as separators.
                        String year = dateForYear.substring(0, 4);
                        Intrinsics.checkNotNullExpressionValue(year, "this as java.lang.String…ing(startIndex, endIndex)");
                        String dateForMonth = result.getDrawDate();
                        // Characters 5-6 become the month, keeping any leading zero.
                        String month = dateForMonth.substring(5, 7);
                        Intrinsics.checkNotNullExpressionValue(month, "this as java.lang.String…ing(startIndex, endIndex)");
                        String dateForDay = result.getDrawDate();
                        // Characters 8-9 become the day.
                        String day = dateForDay.substring(8, 10);
                        Intrinsics.checkNotNullExpressionValue(day, "this as java.lang.String…ing(startIndex, endIndex)");
                        // Joins year, month and day with the Korean suffixes for year, month and
                        // day, followed by the word for draw.
                        ratingText10.setText(year + "년 " + month + "월 " + day + "일 추첨");
                    }
                    // Ball colour depends on the number range: 11-20, 21-30, 31-40, above 40
                    if (result.getNumber1() > 10 && result.getNumber1() <= 20) {
                        ratingImage1.setImageResource(R.drawable.circle1);
                    } else if (result.getNumber1() > 20 && result.getNumber1() <= 30) {
                        ratingImage1.setImageResource(R.drawable.circle2);
                    } else if (result.getNumber1() > 30 && result.getNumber1() <= 40) {
                        ratingImage1.setImageResource(R.drawable.circle3);
                    } else if (result.getNumber1() > 40) {
                        // A value of 10 or less, including 0 or a negative, matches no branch and
                        // keeps whatever image the view already had.
                        ratingImage1.setImageResource(R.drawable.circle4);
                    }
                    // Uses the same ranges as number1, written as an inverted test. A value of 15
                    // skips the outer test and gets circle1 in the final else, while 25 goes
                    // inside and gets circle2.
                    if (result.getNumber2() <= 10 || result.getNumber2() > 20) {
                        if (result.getNumber2() > 20 && result.getNumber2() <= 30) {
                            if (ratingImage2 != null) {
                                ratingImage2.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getNumber2() > 30 && result.getNumber2() <= 40) {
                            if (ratingImage2 != null) {
                                ratingImage2.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getNumber2() > 40 && ratingImage2 != null) {
                            // A null ratingImage2 quietly skips the image in every branch, while
                            // its text is still guarded separately below.
                            ratingImage2.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage2 != null) {
                        ratingImage2.setImageResource(R.drawable.circle1);
                    }
                    // The third ball uses the identical range test; e.g. 35 reaches circle3, and
                    // 10 or less leaves the image unchanged.
                    if (result.getNumber3() <= 10 || result.getNumber3() > 20) {
                        if (result.getNumber3() > 20 && result.getNumber3() <= 30) {
                            if (ratingImage3 != null) {
                                ratingImage3.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getNumber3() > 30 && result.getNumber3() <= 40) {
                            if (ratingImage3 != null) {
                                ratingImage3.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getNumber3() > 40 && ratingImage3 != null) {
                            ratingImage3.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage3 != null) {
                        ratingImage3.setImageResource(R.drawable.circle1);
                    }
                    // Same mapping for the fourth ball; a value exactly on a boundary such as 20
                    // falls in the lower range and gets circle1.
                    if (result.getNumber4() <= 10 || result.getNumber4() > 20) {
                        if (result.getNumber4() > 20 && result.getNumber4() <= 30) {
                            if (ratingImage4 != null) {
                                ratingImage4.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getNumber4() > 30 && result.getNumber4() <= 40) {
                            if (ratingImage4 != null) {
                                ratingImage4.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getNumber4() > 40 && ratingImage4 != null) {
                            ratingImage4.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage4 != null) {
                        ratingImage4.setImageResource(R.drawable.circle1);
                    }
                    // Same mapping for the fifth ball; values above 40 get circle4 with no upper
                    // limit.
                    if (result.getNumber5() <= 10 || result.getNumber5() > 20) {
                        if (result.getNumber5() > 20 && result.getNumber5() <= 30) {
                            if (ratingImage5 != null) {
                                ratingImage5.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getNumber5() > 30 && result.getNumber5() <= 40) {
                            if (ratingImage5 != null) {
                                ratingImage5.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getNumber5() > 40 && ratingImage5 != null) {
                            ratingImage5.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage5 != null) {
                        ratingImage5.setImageResource(R.drawable.circle1);
                    }
                    // Same mapping for the sixth ball.
                    if (result.getNumber6() <= 10 || result.getNumber6() > 20) {
                        if (result.getNumber6() > 20 && result.getNumber6() <= 30) {
                            if (ratingImage6 != null) {
                                ratingImage6.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getNumber6() > 30 && result.getNumber6() <= 40) {
                            if (ratingImage6 != null) {
                                ratingImage6.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getNumber6() > 40 && ratingImage6 != null) {
                            ratingImage6.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage6 != null) {
                        ratingImage6.setImageResource(R.drawable.circle1);
                    }
                    // The bonus number drives ratingImage7 with the same ranges, e.g. 41 gives
                    // circle4.
                    if (result.getBonusNumber() <= 10 || result.getBonusNumber() > 20) {
                        if (result.getBonusNumber() > 20 && result.getBonusNumber() <= 30) {
                            if (ratingImage7 != null) {
                                ratingImage7.setImageResource(R.drawable.circle2);
                            }
                        } else if (result.getBonusNumber() > 30 && result.getBonusNumber() <= 40) {
                            if (ratingImage7 != null) {
                                ratingImage7.setImageResource(R.drawable.circle3);
                            }
                        } else if (result.getBonusNumber() > 40 && ratingImage7 != null) {
                            ratingImage7.setImageResource(R.drawable.circle4);
                        }
                    } else if (ratingImage7 != null) {
                        ratingImage7.setImageResource(R.drawable.circle1);
                    }
                    // Numbers are written as plain decimal text after all the images are set, each
                    // only when its text view exists.
                    if (ratingText1 != null) {
                        ratingText1.setText(String.valueOf(result.getNumber1()));
                    }
                    if (ratingText2 != null) {
                        ratingText2.setText(String.valueOf(result.getNumber2()));
                    }
                    if (ratingText3 != null) {
                        ratingText3.setText(String.valueOf(result.getNumber3()));
                    }
                    if (ratingText4 != null) {
                        ratingText4.setText(String.valueOf(result.getNumber4()));
                    }
                    if (ratingText5 != null) {
                        ratingText5.setText(String.valueOf(result.getNumber5()));
                    }
                    if (ratingText6 != null) {
                        ratingText6.setText(String.valueOf(result.getNumber6()));
                    }
                    // ratingText7 carries the bonus number, matching ratingImage7 above.
                    if (ratingText7 != null) {
                        ratingText7.setText(String.valueOf(result.getBonusNumber()));
                    }
                }
            }
        }
    }

    /**
     * Failures only get the parameter null checks, so the card keeps its previous visibility and
     * contents.
     */
    @Override
    public void onFailure(Call<BaseAdFragment.DrawResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    /**
     * The argument order differs from the field order: ratingText8, ratingText9, ratingImage8 and
     * ratingText10 come last, so callers must pass views in this exact sequence.
     */
    public RatingCardCallback(ShapeableImageView ratingImage1, ShapeableImageView ratingImage2, ShapeableImageView ratingImage3, ShapeableImageView ratingImage4, ShapeableImageView ratingImage5, ShapeableImageView ratingImage6, ShapeableImageView ratingImage7, MaterialTextView ratingText1, MaterialTextView ratingText2, MaterialTextView ratingText3, MaterialTextView ratingText4, MaterialTextView ratingText5, MaterialTextView ratingText6, MaterialTextView ratingText7, MaterialTextView ratingText8, MaterialTextView ratingText9, ShapeableImageView ratingImage8, MaterialTextView ratingText10) {
        this.ratingImage1 = ratingImage1;
        this.ratingImage2 = ratingImage2;
        this.ratingImage3 = ratingImage3;
        this.ratingImage4 = ratingImage4;
        this.ratingImage5 = ratingImage5;
        this.ratingImage6 = ratingImage6;
        this.ratingImage7 = ratingImage7;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.ratingText6 = ratingText6;
        this.ratingText7 = ratingText7;
        this.ratingText8 = ratingText8;
        this.ratingText9 = ratingText9;
        this.ratingImage8 = ratingImage8;
        this.ratingText10 = ratingText10;
    }
}
