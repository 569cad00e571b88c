/*
 * Turns a caught exception into a plain Exception with a shorter message, prints its stack trace
 * and throws it, all from the constructor, so creating an instance never completes normally. The
 * checks run in sequence on the current, possibly already replaced, exception; once wrapped it is
 * a plain Exception and matches no later check.
 */
package br.com.jalvelor.util;

import org.hibernate.HibernateException;
import org.hibernate.PersistentObjectException;
import org.hibernate.PropertyValueException;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.exception.LockAcquisitionException;
import org.hibernate.exception.SQLGrammarException;

public class ExceptionUtil {

	public ExceptionUtil(Exception e) throws Exception {

		// Uses exact class equality, not instanceof, so subclasses of these types pass through
		// unchanged.
		if (e.getClass().equals(SQLGrammarException.class)) {
			SQLGrammarException sqlge = (SQLGrammarException) e;
			e = new Exception(limparErro(sqlge.getSQLException().toString()));
		}

		if (e.getClass().equals(GenericJDBCException.class)) {
			GenericJDBCException gjdbce = (GenericJDBCException) e;
			e = new Exception(limparErro(gjdbce.getSQLException().toString()));
		}

		if (e.getClass().equals(LockAcquisitionException.class)) {
			LockAcquisitionException lae = (LockAcquisitionException) e;
			e = new Exception(limparErro(lae.getSQLException().toString()));
		}

		if (e.getClass().equals(JDBCConnectionException.class)) {
			JDBCConnectionException jdbce = (JDBCConnectionException) e;
			e = new Exception(limparErro(jdbce.getSQLException().toString()));
		}

		if (e.getClass().equals(DataException.class)) {
			DataException de = (DataException) e;
			e = new Exception(limparErro(de.getSQLException().toString()));
		}

		if (e.getClass().equals(ConstraintViolationException.class)) {
			ConstraintViolationException cve = (ConstraintViolationException) e;
			e = new Exception(limparErro(cve.getSQLException().toString()));
		}

		if (e.getClass().equals(HibernateException.class)) {
			HibernateException he = (HibernateException) e;
			// Ends up with the message of the innermost cause
			for (Throwable t = he; t != null; t = t.getCause()) {
				e = new Exception(limparErro(t.toString()));
			}
		}

		if (e.getClass().equals(PropertyValueException.class)) {
			PropertyValueException pve = (PropertyValueException) e;

			// Recognised only by the text "not-null" in the message; this branch throws at once
			// and skips the stack-trace printing below.
			if (pve.toString().contains("not-null")) {
				throw new Exception("'" + pve.getPropertyName() + "' da tabela '" + pve.getEntityName()
						+ "' não pode ser nulo.");
			} else {
				throw new Exception(limparErro(pve.toString()));
			}
		}

		// The full exception text is kept as details because the message alone may be null.
		if (e.getClass().equals(NullPointerException.class)) {
			e = new Exception("Erro inesperado. Contate o administrador.\n\nDetalhes:\n" + e.toString());
		}

		if (e.getClass().equals(PersistentObjectException.class)) {
			e = new Exception(limparErro(e.getMessage()));
		}

		// A wrapper built above has no cause set, so this prints the wrapper's own trace, not the
		// original failure's.
		e.printStackTrace();
		throw e;
	}

	// Drops everything up to and including the first colon
	private static String limparErro(String erro) {
		// For "java.sql.SQLException: bad value" this returns " bad value", keeping the leading
		// space; without a colon indexOf gives -1 and the whole string is returned.
		return erro.substring(erro.indexOf(":") + 1);
	}
}
