package app.common.storage;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic on numbers written as text. */
public class DecimalUtils {

    /** {@code v1 / v2} rounded half-up to {@code scale} decimals (0 when v2 is 0). */
    public static float divide(String v1, String v2, int scale) {
        BigDecimal divisor = new BigDecimal(v2.trim());
        // compareTo ignores scale, so "0" and "0.00" both count as zero. For example, divide("1",
        // "3", 2) gives 0.33.
        if (divisor.compareTo(BigDecimal.ZERO) == 0) return 0f;
        return new BigDecimal(v1.trim()).divide(divisor, scale, RoundingMode.HALF_UP).floatValue();
    }
}
