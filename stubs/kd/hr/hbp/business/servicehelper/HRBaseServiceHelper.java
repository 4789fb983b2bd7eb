// Stand-in for the HR base's data service of one entity: records in memory.
package kd.hr.hbp.business.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class HRBaseServiceHelper {

    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    private final Map<Object, DynamicObject> records;

    public HRBaseServiceHelper(String entityName) {
        this.records = STORE.computeIfAbsent(entityName, key -> new HashMap<>());
    }

    /**
     * Static map here, unlike the host, which saves to the database.
     */
    public void saveOne(DynamicObject record) {
        records.put(record.getPkValue(), record);
    }

    public DynamicObject queryOne(Object pk) {
        return records.get(pk);
    }
}
