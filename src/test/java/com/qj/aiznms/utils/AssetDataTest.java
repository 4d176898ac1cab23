/*
 * Reads the bundled charge.data asset, decrypts it with Base64DES under the key the test names,
 * and parses it with Gson as a list of ChargeInfo whose first title is checked. Decrypting with a
 * different key returns null rather than text, and an asset that does not exist reads as null
 * instead of throwing.
 */
package com.qj.aiznms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qj.aiznms.manager.bean.ChargeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The bundled price list ChargeActivity falls back to when the backend's list cannot be had. */
@RunWith(RobolectricTestRunner.class)
public class AssetDataTest {
    @Test
    public void bundledPriceListReadsBackWithItsKeyOnly() {
        String sealed = FileUtil.readJson(RuntimeEnvironment.getApplication(), "charge.data");
        // A TypeToken is needed because a generic List type cannot be passed to Gson as a plain
        // class.
        List<ChargeInfo> list = new Gson().fromJson(Base64DES.decrypt(sealed, "YOUR_DES_KEY"),
                new TypeToken<List<ChargeInfo>>() { }.getType());
        assertEquals("月度会员", list.get(0).getTitle());
        assertNull(Base64DES.decrypt(sealed, "otherkey"));
        assertNull(FileUtil.readJson(RuntimeEnvironment.getApplication(), "missing.data"));
    }
}
