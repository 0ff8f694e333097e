/*
 * ImageSet.getUrl, over URLs keyed by width, picks the narrowest entry at least as wide as asked,
 * else the widest: 300 gives 480 and 2000 gives 1080.
 */
package com.obravia.android.core.data.orm.type;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageSetTest {

    @Test
    public void theNarrowestImageWideEnoughIsPickedElseTheWidest() {
        ImageSet images = new ImageSet();
        images.put("200", "small");
        images.put("480", "medium");
        images.put("1080", "large");
        assertEquals("medium", images.getUrl(300));
        assertEquals("large", images.getUrl(2000));
    }
}
