/*
 * Passes two sample persistence exceptions to ExceptionUtil and prints the message of each
 * exception its constructor throws.
 */
package br.com.jalvelor.exemplo;

import java.sql.SQLException;

import org.hibernate.PropertyValueException;
import org.hibernate.exception.ConstraintViolationException;

import br.com.jalvelor.util.ExceptionUtil;

public class Exemplo {

	public static void main(String[] args) {
		Exception[] erros = {
				new ConstraintViolationException("could not execute statement",
						new SQLException("ERRO: duplicar valor da chave viola a restrição de unicidade \"cliente_pkey\""),
						"cliente_pkey"),
				new PropertyValueException("not-null property references a null or transient value",
						"br.com.jalvelor.Cliente", "nome") };

		for (Exception erro : erros) {
			try {
				// Only the constructor is called; the resulting message comes back as a thrown
				// exception, not a return value.
				new ExceptionUtil(erro);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
