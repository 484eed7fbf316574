/*
 * Removes a project from the shopping cart. In each of the project's orders, the first cart item
 * whose project id matches this project is deleted, and the order's cached cart items are reset.
 * The project's cached orders are then reset, and a ProjectListChangedEvent is posted on the
 * default EventBus, even when nothing was deleted.
 */
package com.obvibex.libs.core.controller.logic;

import com.obvibex.libs.core.datamodel.CartItem;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.event.project.ProjectListChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ShoppingCartController
{
    public static void deleteCartItemByProject(Project project)
    {
        if (project.getOrders() != null && project.getOrders().size() > 0)
        {
            for (Order order : project.getOrders())
            {
                for(CartItem cartItem : order.getCartItems())
                {
                    if (cartItem.getProjectId().equals(project.getId()))
                    {
                        cartItem.delete();
                        cartItem.update();
                        break;
                    }
                }
                order.resetCartItems();
            }
        }
        project.resetOrders();
        EventBus.getDefault().post(new ProjectListChangedEvent());
    }
}
