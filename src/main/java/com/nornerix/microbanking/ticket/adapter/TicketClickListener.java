/*
 * Callback for a tapped ticket; the adapters pass getAirlinesPdfUrl() here.
 */
package com.nornerix.microbanking.ticket.adapter;

public interface TicketClickListener {
    void onClick(String orderId);
}
