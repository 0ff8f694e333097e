/*
 * Collects the distinct device account names that match the platform email pattern, through one
 * lazily created shared instance. The caller gets an empty set when the GET_ACCOUNTS permission is
 * not granted.
 */
package com.obravia.android.core.helper2.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.RequiresPermission;
import android.util.Patterns;

import com.obravia.android.core.helper2.AbstractHelper;

import java.util.HashSet;
import java.util.regex.Pattern;

public class AccountHelper extends AbstractHelper {
	
	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static AccountHelper get() {
		if(_instance == null) {
			_instance = new AccountHelper();	
		}
		return _instance;
	}
	private static AccountHelper _instance;

	private AccountHelper() {
	}

	@RequiresPermission( value = Manifest.permission.GET_ACCOUNTS, conditional = true )
	public HashSet<String> getEmailAddresses() {
		final Context context = getContext();
		if(context.checkCallingOrSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
			return new HashSet<String>(0);
		}
		
		HashSet<String> output = new HashSet<String>();
		final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		final Account[] accounts = AccountManager.get(context).getAccounts();
		for (Account account : accounts) {
			// Only names that fully match the email pattern are kept, so an account name with no @
			// sign is skipped.
			if (emailPattern.matcher(account.name).matches()) {
				// Two accounts with the same name give one entry, since a set never holds
				// duplicates anyway.
				if( !output.contains(account.name) ) {
					output.add(account.name);
				}
			}
		}
		return output;
	}

}
