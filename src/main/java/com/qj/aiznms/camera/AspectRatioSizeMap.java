/*
 * Groups camera sizes by aspect ratio, each ratio holding a TreeSet that Size.compareTo keeps in
 * ascending area order. addSize files a size under the first ratio whose matches accepts it, or
 * opens a new ratio for it. getClosestSizes then returns the exact ratio's set, or the set of the
 * numerically nearest ratio.
 */
package com.qj.aiznms.camera;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class AspectRatioSizeMap {

    private final collection.map.KeyValueMap<AspectRatio, SortedSet<Size>> sizesByRatio = new collection.map.KeyValueMap<>();

    public void removeRatio(AspectRatio ratio) {
        sizesByRatio.remove(ratio);
    }

    void clear() {
        sizesByRatio.clear();
    }

    Set<AspectRatio> getRatios() {
        return sizesByRatio.keySet();
    }

    SortedSet<Size> getClosestSizes(AspectRatio ratio) {

        if(sizesByRatio.get(ratio)!=null){
            return sizesByRatio.get(ratio);
        }else{
            // Only ratios within 1.0 of the request qualify, and the strict < keeps the first of
            // tied keys in iteration order. Example: asking for 4:3 (1.333) with keys 16:9 (1.778)
            // and 3:2 (1.5) gives diffs 0.444 then 0.167, so 3:2 wins. If no key is that close,
            // nearRatio stays the absent ratio and null is returned.
            float diff =1;
            AspectRatio nearRatio = ratio;
            Iterator<AspectRatio> iterator = getRatios().iterator();
            while (iterator.hasNext()) {
                AspectRatio key = iterator.next();
                if(Math.abs(ratio.toFloat()-key.toFloat())<diff){
                    diff = Math.abs(ratio.toFloat()-key.toFloat());
                    nearRatio = key;
                }
            }

            SortedSet<Size> set = sizesByRatio.get(nearRatio);
            return set;
        }

    }

    boolean isEmpty() {
        return sizesByRatio.isEmpty();
    }

    public boolean addSize(Size size) {

        // The first matching ratio takes the size, so later keys are never checked.
        for (AspectRatio ratio : sizesByRatio.keySet()) {
            //如果宽高比一致
            if (ratio.matches(size)) {
                //拿到该宽高比所对应的SortedSet
                final SortedSet<Size> sizes = sizesByRatio.get(ratio);

                //如果集合里面已经有这个相机分辨率则返回为false
                if (sizes.contains(size)) {
                    return false;
                } else {
                    //不用新建集合，直接把新的相机分辨率加在当前相同集合中
                    sizes.add(size);
                    return true;
                }
            }
        }

        //否则就是新的宽高比
        final SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        // The new key is built from the size itself, so later sizes of the same shape match it.
        sizesByRatio.put(AspectRatio.of(size.getWidth(), size.getHeight()),
                sizes);

        return true;
    }
}
