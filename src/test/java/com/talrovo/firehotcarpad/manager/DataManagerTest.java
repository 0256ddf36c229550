/*
 * Checks DataManager's persistence on Robolectric's SQLite. A saved user is read back through a
 * second manager's own DAO session. Saving dictionary entries for a code removes that code's
 * earlier rows.
 */
package com.talrovo.firehotcarpad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrovo.firehotcarpad.entity.DictEntity;
import com.talrovo.firehotcarpad.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void savedUserIsReadBackFromTheDatabase() {
        // Fifteen constructor fields; the asserts read back getAccount, getToken, getCphm and
        // getCllxdm.
        UserEntity user = new UserEntity("u1", "car-7", "车辆7", "d1", "CZPB", "一中队", "01", "510100",
                "104.06", "30.67", "r1", "2", "token-1", "川A12345", "11");
        DataManager.getInstance().saveUser(user);

        // a second manager has its own session, so the row comes from SQLite, not the cache
        DataManager second = new DataManager();
        UserEntity stored = second.getSession().getUserEntityDao().loadAll().get(0);
        // Closes the second helper's database so the extra connection isn't left open after the
        // test.
        second.getDevOpenHelper().close();
        assertEquals("car-7", stored.getAccount());
        assertEquals("token-1", stored.getToken());
        assertEquals("川A12345", stored.getCphm());
        assertEquals("11", stored.getCllxdm());
    }

    @Test
    public void savingADictionaryReplacesTheRowsOfItsCode() {
        DataManager manager = DataManager.getInstance();
        manager.saveDictInfo(Arrays.asList(new DictEntity(null, "AJLX", "10000", "火灾"),
                new DictEntity(null, "AJLX", "20000", "抢险救援")));
        // The second save for AJLX carries one row; afterwards only that row remains, and lookups
        // of the replaced value codes return null.
        manager.saveDictInfo(Arrays.asList(new DictEntity(null, "AJLX", "30000", "社会救助")));

        List<DictEntity> rows = manager.getDictInfo("AJLX");
        assertEquals(1, rows.size());
        assertEquals("社会救助", manager.getDictInfo("AJLX", "30000").getDict_value());
        assertNull(manager.getDictInfo("AJLX", "10000"));
    }
}
