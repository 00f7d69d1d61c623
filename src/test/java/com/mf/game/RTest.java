/*
 * Checks the generated resource constants in R by reflection. The first test walks each nested
 * class except styleable and requires every id to carry the 0x7f top byte, one type byte per class
 * that no other class shares, and no id repeated anywhere. The second test matches each styleable
 * int index to an array and an attr by name. It then checks that the array slot holds that attr's
 * id and that each array has as many indexes as entries.
 */
package com.mf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageAndOneTypeByteEachAndNeverRepeat() throws Exception {
        // Shared across all classes, so an id repeated in two different classes is also caught.
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Skipped here because its int[] fields would make getInt fail.
            if (type == R.styleable.class) {
                continue;
            }
            // Set from the first field of each class, e.g. 0x7f020001 gives 0x02; a class with no
            // fields claims no byte.
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    // put returns the earlier owner, so null means this class is the first to
                    // claim the byte.
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttributes() throws Exception {
        Map<String, Integer> indexCounts = new HashMap<>();
        for (Field index : R.styleable.class.getFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            Field array = null;
            Field attr = null;
            // An int[] field matches when its name plus "_" prefixes the index name and the rest
            // names an attr, e.g. BannerView_adId gives BannerView and adId.
            for (Field candidate : R.styleable.class.getFields()) {
                String prefix = candidate.getName() + "_";
                if (candidate.getType() == int[].class && name.startsWith(prefix)) {
                    Field match = attrNamed(name.substring(prefix.length()));
                    if (match != null) {
                        // A second match would leave the index ambiguous.
                        assertTrue(name + " names two arrays", array == null);
                        array = candidate;
                        attr = match;
                    }
                }
            }
            assertNotNull(name + " names no array and attribute", array);
            int[] values = (int[]) array.get(null);
            int at = index.getInt(null);
            assertTrue(name + " is out of its array", at >= 0 && at < values.length);
            assertEquals(name, attr.getInt(null), values[at]);
            indexCounts.merge(array.getName(), 1, Integer::sum);
        }
        for (Field array : R.styleable.class.getFields()) {
            if (array.getType() == int[].class) {
                // An array with more entries than indexes fails here.
                assertEquals(array.getName() + " entries without an index",
                        ((int[]) array.get(null)).length, (int) indexCounts.getOrDefault(array.getName(), 0));
            }
        }
    }

    /**
     * Returns null instead of throwing, so candidates naming no attr are skipped.
     */
    private static Field attrNamed(String name) {
        try {
            return R.attr.class.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
