package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

/** The account part of the bank's full statement. */
public class Details {
}
