/*
 * Checks that constructing ExceptionUtil always throws, and fixes the expected message for each
 * input: the SQL text of a constraint violation, a HibernateException's innermost cause, property
 * errors, a generic text for NullPointerException, and the original object otherwise.
 */
package br.com.jalvelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.PersistentObjectException;
import org.hibernate.PropertyValueException;
import org.hibernate.exception.ConstraintViolationException;
import org.junit.Test;

public class ExceptionUtilTest {

	/**
	 * Returns the message of the exception the constructor throws; assertThrows fails the test if
	 * nothing is thrown.
	 */
	private static String mensagem(Exception e) {
		return assertThrows(Exception.class, () -> new ExceptionUtil(e)).getMessage();
	}

	@Test
	public void violacaoDeRestricaoDevolveTextoDoSQLException() {
		SQLException sqle = new SQLException("ERRO: chave duplicada");
		// The expected text starts with a space before the SQLException message.
		assertEquals(" ERRO: chave duplicada",
				mensagem(new ConstraintViolationException("could not execute statement", sqle, "cliente_pkey")));
	}

	@Test
	public void hibernateExceptionDevolveCausaMaisInterna() {
		// The two levels of wrapping show that the chain is followed down to its last cause.
		HibernateException he = new HibernateException("falha",
				new IllegalStateException("meio", new SQLException("Conexão recusada")));
		assertEquals(" Conexão recusada", mensagem(he));
	}

	@Test
	public void propertyValueException() {
		assertEquals("'nome' da tabela 'Cliente' não pode ser nulo.", mensagem(new PropertyValueException(
				"not-null property references a null or transient value", "Cliente", "nome")));
		// Without the not-null wording, the expected text is a leading space plus Hibernate's own
		// message with " : entity.property" appended.
		assertEquals(" valor inválido : Cliente.nome",
				mensagem(new PropertyValueException("valor inválido", "Cliente", "nome")));
	}

	@Test
	public void nullPointerExceptionDevolveMensagemGenerica() {
		assertEquals("Erro inesperado. Contate o administrador.\n\nDetalhes:\njava.lang.NullPointerException: x",
				mensagem(new NullPointerException("x")));
	}

	@Test
	public void persistentObjectExceptionDevolveMensagemAposDoisPontos() {
		assertEquals(" br.com.jalvelor.Cliente",
				mensagem(new PersistentObjectException("detached entity passed to persist: br.com.jalvelor.Cliente")));
	}

	@Test
	public void outraExcecaoVoltaComoEstava() {
		IllegalArgumentException iae = new IllegalArgumentException("x");
		// assertSame requires the very instance passed in to be rethrown.
		assertSame(iae, assertThrows(Exception.class, () -> new ExceptionUtil(iae)));
	}
}
