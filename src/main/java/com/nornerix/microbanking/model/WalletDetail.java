/*
 * Plain entity of id, name and icon that WalletDetailDao stores in WALLET_DETAIL; there id is an
 * ordinary column, not a key.
 */
package com.nornerix.microbanking.model;

public class WalletDetail {

    /**
     * Nullable, and not unique in the table schema, so two rows may share an id.
     */
    private Long id;
    private String name;
    private String icon;

    public WalletDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
