/*
 * Checks the greenDAO-backed singletons HistionUtils and DbHelper for insert, query, lookup and
 * delete, run under Robolectric so their SQLite store works on the JVM. Each test first deletes
 * every row the singleton already holds, so counts do not depend on other tests. Both stores are
 * expected to refuse a second row with the same key by returning -1 instead of replacing the
 * first.
 */
package com.example.zzproducts.model.db;

import com.example.zzproducts.model.entity.transport.TransptionDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone's own store that the demand-history and conversation jobs rest on, through the real greenDAO DAOs. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Only the id and goods name are set, as those are all the lookups below use.
     */
    private static TransptionDao demand(long id, String goods) {
        TransptionDao demand = new TransptionDao();
        demand.setId(id);
        demand.setGoods_name(goods);
        return demand;
    }

    @Test
    public void demandHistoryInsertsOnceListsFindsByNameAndDeletes() {
        HistionUtils history = HistionUtils.getDbHelperUtil();
        for (TransptionDao row : history.query()) {
            history.delete(row);
        }
        assertTrue(history.insert(demand(7L, "钢材")) >= 0);
        // A second insert with id 7 is refused with -1, and the stored name stays 钢材.
        assertEquals(-1, history.insert(demand(7L, "水泥")));
        history.insert(demand(8L, "水泥"));

        assertEquals(2, history.query().size());
        // One character of a goods name is enough to find the row; the id given is not part of the
        // match.
        List<TransptionDao> found = history.queryByName(demand(0L, "钢"));
        assertEquals(1, found.size());
        assertEquals("钢材", found.get(0).getGoods_name());

        assertTrue(history.delete(found.get(0)));
        // Deleting a row that is already gone reports false.
        assertFalse(history.delete(demand(7L, "钢材")));
        assertEquals(1, history.query().size());
    }

    @Test
    public void conversationsAreKeptOncePerPartnerAndDeleted() {
        DbHelper store = DbHelper.getDbHelper();
        for (GreenDaoBean row : store.query()) {
            store.delete(row);
        }
        GreenDaoBean chat = new GreenDaoBean();
        chat.setIds("42");
        chat.setName("张三");
        assertTrue(store.insert(chat) >= 0);
        GreenDaoBean again = new GreenDaoBean();
        again.setIds("42");
        // Another row with ids "42" is refused even though it has no name.
        assertEquals(-1, store.insert(again));

        List<GreenDaoBean> rows = store.query();
        assertEquals(1, rows.size());
        // The kept row is the first insert with its name, so the refused one did not overwrite it.
        assertEquals("张三", rows.get(0).getName());
        store.delete(rows.get(0));
        assertTrue(store.query().isEmpty());
    }
}
