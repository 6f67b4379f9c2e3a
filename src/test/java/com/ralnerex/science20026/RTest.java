/*
 * Reflects over R's nested classes, checking that every id has top byte 0x7f, all ids in a class
 * share one type byte, no two classes share it, and no id repeats.
 */
package com.ralnerex.science20026;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreAppIdsWithOneTypeBytePerTypeAndNoneRepeated() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte, so 0x7f030005 gives 0x03; a
                    // non-null result from put means another class already claimed that byte.
                    typeByte = (id >> 16) & 0xff;
                    assertNull(name, typeOfByte.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                assertTrue(name, ids.add(id));
            }
        }
        // Classes without fields record no type byte, so exactly eight classes with fields must be
        // present.
        assertEquals(8, typeOfByte.size());
    }
}
