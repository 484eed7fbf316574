/*
 * Looks up enabled products by their product id in the greenDAO product table, either one id at a
 * time or for a list of ids.
 */
package com.obvibex.libs.core.util;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {

    /**
     * With several enabled rows for the id, the first in query order is returned. With none, the
     * result is null.
     */
    public static Product queryIfoStoreProduct(DaoSession daoSession, long ifoProductId) {
        QueryBuilder<Product> qb = daoSession.getProductDao().queryBuilder();
        List<Product> products = new ArrayList<Product>(qb.where(
                qb.and(ProductDao.Properties.IfoProductId.eq(ifoProductId), ProductDao.Properties.Enabled.eq(Boolean.TRUE))).list());

        if (products.size() > 0) {
            return products.get(0);
        } else {
            return null;
        }
    }

    /**
     * Ids with no enabled product are simply absent from the result, so its size can differ from
     * the input's.
     */
    public static List<Product> queryIfoStoreProductsFromIds(DaoSession daoSession, List<Long> ifoProductIds) {
        QueryBuilder<Product> qb = daoSession.getProductDao().queryBuilder();
        return qb.where(
                qb.and(ProductDao.Properties.IfoProductId.in(ifoProductIds), ProductDao.Properties.Enabled.eq(Boolean.TRUE))).list();
    }
}
