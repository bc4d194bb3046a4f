/*
 * Lists the three inventory kinds: goods, service and warehouse.
 */
package com.quatador.kakutor.constants

enum class InventoryType {
    GOODS,
    SERVICE,
    WAREHOUSE
}
