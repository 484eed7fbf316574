/*
 * Reports whether the shopping cart for the current country's business unit is empty by checking
 * two stores: the DAO order table and the meta-project repository. The check runs on the injected
 * dispatcher, and the cart counts as empty only when both stores agree.
 */
package com.obvibex.photoservice.store.shoppingcart

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.OrderDao
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class IsShoppingCartEmptyUseCase @Inject constructor(
    private val daoSession: DaoSession,
    private val countryController: CountryController,
    private val metaProjectRepository: MetaProjectRepository,
    private val dispatcher: CoroutineDispatcher,
) : SuspendingUseCase<None, Boolean> {

    override suspend operator fun invoke(params: None): Boolean {
        return withContext(dispatcher) {
            val buId = countryController.country.businessUnitId
            // unique() expects at most one order for the business unit, and no matching row gives
            // null.
            val daoShoppingCart = daoSession.orderDao.queryBuilder()
                .where(OrderDao.Properties.BusinessUnitId.eq(buId))
                .unique()
            val isDaoCartEmpty = daoShoppingCart == null || daoShoppingCart.cartItems.isEmpty()

            val isRoomCartEmpty = metaProjectRepository.isRoomShoppingCartEmpty

            // One non-empty store is enough to give false; for example, DAO cart items with an
            // empty repository cart still mean the cart is not empty.
            isDaoCartEmpty && isRoomCartEmpty
        }
    }
}
