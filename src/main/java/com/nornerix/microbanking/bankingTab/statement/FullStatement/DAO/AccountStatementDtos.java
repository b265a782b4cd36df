package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

/** A line of the bank's full statement. */
public class AccountStatementDtos {
}
