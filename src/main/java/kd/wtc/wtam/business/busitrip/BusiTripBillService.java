/*
 * Business service of the trip bill. genOriginDataMap turns a stored bill into the map that the
 * change form receives as its origin data: plain values as they are, a referenced record by its
 * id, and each entry, such as entryentity, as a list of row maps built the same way.
 */
package kd.wtc.wtam.business.busitrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class BusiTripBillService {

    private static final BusiTripBillService INSTANCE = new BusiTripBillService();

    public static BusiTripBillService getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> genOriginDataMap(DynamicObject bill) {
        Map<String, Object> dataMap = new HashMap<>();
        bill.getValues().forEach((key, value) -> {
            if (value instanceof DynamicObject) {
                dataMap.put(key, ((DynamicObject) value).getPkValue());
            } else if (value instanceof DynamicObjectCollection) {
                List<Map<String, Object>> rows = new ArrayList<>();
                ((DynamicObjectCollection) value).forEach(row -> rows.add(genOriginDataMap(row)));
                dataMap.put(key, rows);
            } else {
                dataMap.put(key, value);
            }
        });
        return dataMap;
    }
}
