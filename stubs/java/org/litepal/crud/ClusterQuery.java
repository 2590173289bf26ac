// Stand-in for the LitePal library (not served): a where clause (with its arguments) and an
// optional order, run against the model's table by find/findFirst.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String where;
    private final String[] args;
    private String orderBy;

    ClusterQuery(String... conditions) {
        boolean hasWhere = conditions != null && conditions.length > 0
                && conditions[0] != null && !conditions[0].trim().isEmpty();
        this.where = hasWhere ? conditions[0] : null;
        this.args = hasWhere ? DataSupport.arguments(conditions) : null;
    }

    /** The ORDER BY term as given, e.g. "createTime desc". */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, args, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, where, args, orderBy != null ? orderBy : "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** There are no associations, so eager loading is the same as findFirst. */
    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return findFirst(modelClass);
    }
}
