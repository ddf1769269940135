/*
 * Wires the library the way a caller would. HbmGenerator writes one mapping file per class into a
 * folder, and Hibernate builds a SessionFactory from those files against a named in-memory H2
 * database. DaoFactory gets that factory plus ProximoIdGenerator, which reads the next id from the
 * same database through its own DataSource. The tests share the session factory methods, while
 * main runs the whole path and prints each step: the mapping text, DAO saves, lists, filters and
 * deletes, the Flex assembler and EloXml output.
 */
package br.com.ralronex.example;

import br.com.ralronex.commons.dao.Dao;
import br.com.ralronex.commons.dao.DaoFactory;
import br.com.ralronex.commons.dao.id.AbstractIdGenerator;
import br.com.ralronex.commons.flex.DaoAssembler;
import br.com.ralronex.commons.flex.Filter;
import br.com.ralronex.commons.model.Entity;
import br.com.ralronex.utils.DateUtils;
import br.com.ralronex.utils.EloXml;
import br.com.ralronex.utils.hibernate.HbmGenerator;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The library as a caller uses it: a mapping written by HbmGenerator and loaded into Hibernate (H2
 * in memory), DaoFactory with an id generator, a Flex assembler called as the data service calls
 * it, and EloXml output.
 */
public class Exemplo {

	/** The caller's id generator: the next number of the entity's table. */
	public static class ProximoIdGenerator extends AbstractIdGenerator {
		/**
		 * Opens a connection from the DataSource given through setDataSource, which must be called
		 * first. It asks for the largest ID plus one in the table named after the class,
		 * upper-cased, so Veiculo reads VEICULO. An empty table gives coalesce(null, 0) + 1 = 1.
		 */
		@Override
		protected Object generateId(Entity<?> obj) throws SQLException {
			Connection conn = dataSource.getConnection();
			try {
				ResultSet rs = conn.createStatement().executeQuery(
						"select coalesce(max(ID), 0) + 1 from " + obj.getClass().getSimpleName().toUpperCase());
				// An aggregate with no grouping yields exactly one row, so one next() is enough.
				rs.next();
				return rs.getLong(1);
			} finally {
				// The connection is closed in finally, so a failed query still gives it back.
				conn.close();
			}
		}
	}

	/** What the Flex data service would hold for Veiculo. */
	public static class VeiculoAssembler extends DaoAssembler<Veiculo> {
	}

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes.
	 * The generator's connections and Hibernate's therefore see the same tables and rows for the
	 * life of the JVM.
	 */
	public static JdbcDataSource dataSource(String database) {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
		ds.setUser("sa");
		return ds;
	}

	public static SessionFactory sessionFactory(String database, Class<?>... classes) throws Exception {
		// Each call gets a new temporary folder for the mapping files.
		return sessionFactory(database, Files.createTempDirectory("hbm").toFile(), classes);
	}

	/** Writes each class's mapping into the folder with HbmGenerator and builds a SessionFactory from the files. */
	public static SessionFactory sessionFactory(String database, File folder, Class<?>... classes) throws Exception {
		HbmGenerator generator = new HbmGenerator(folder.getPath() + File.separator);
		Configuration cfg = new Configuration();
		for (Class<?> clazz : classes) {
			generator.run(generator.getClassMapper(clazz));
			// Reads back the file the generator wrote for the class, named after its simple name.
			cfg.addFile(new File(folder, clazz.getSimpleName() + ".hbm.xml"));
		}
		cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		cfg.setProperty("hibernate.connection.driver_class", "org.h2.Driver");
		// This is the same URL as dataSource(database), so Hibernate and the id generator share
		// one database.
		cfg.setProperty("hibernate.connection.url", dataSource(database).getURL());
		cfg.setProperty("hibernate.connection.username", "sa");
		// With auto-commit each write is visible at once to the generator's separate connection,
		// which computes the next id from it.
		cfg.setProperty("hibernate.connection.autocommit", "true");
		cfg.setProperty("hibernate.cache.use_second_level_cache", "false");
		// The create setting builds the tables from the mappings when the factory is built,
		// dropping any that exist.
		cfg.setProperty("hibernate.hbm2ddl.auto", "create");
		return cfg.buildSessionFactory();
	}

	public static void main(String[] args) throws Exception {
		File folder = Files.createTempDirectory("hbm").toFile();
		SessionFactory sessionFactory = sessionFactory("exemplo", folder, Veiculo.class);
		System.out.println("HbmGenerator wrote Veiculo.hbm.xml:");
		System.out.println(new String(Files.readAllBytes(new File(folder, "Veiculo.hbm.xml").toPath()), "ISO-8859-1"));

		DaoFactory factory = DaoFactory.getInstance();
		factory.setSessionFactory(sessionFactory);
		ProximoIdGenerator ids = new ProximoIdGenerator();
		ids.setDataSource(dataSource("exemplo"));
		factory.setIdGenerator(ids);

		Dao<Veiculo> dao = factory.getDao(Veiculo.class);
		// On the freshly created tables the generator gives these three vehicles the ids 1, 2 and
		// 3.
		dao.save(new Veiculo("ABC1234", 2020, DateUtils.parse("dd/MM/yyyy", "10/03/2020")));
		dao.save(new Veiculo("ABD5678", 2022, DateUtils.parse("dd/MM/yyyy", "02/05/2022")));
		dao.save(new Veiculo("XYZ9012", 2020, DateUtils.parse("dd/MM/yyyy", "15/08/2021")));
		System.out.println("list: " + dao.list());
		System.out.println("list by ano, descending: " + dao.list(false, "ano"));
		Filter filter = new Filter();
		filter.setField("placa");
		filter.setValue("ab%");
		System.out.println("filter placa ilike 'ab%': " + dao.list(filter));
		filter.setField("ano");
		filter.setValue("2020");
		System.out.println("filter ano = 2020: " + dao.list(filter));
		// Removes XYZ9012, the third one saved, which leaves a count of 2.
		dao.delete(Long.valueOf(3));
		System.out.println("after deleting id 3, count: " + dao.count());

		VeiculoAssembler assembler = new VeiculoAssembler();
		System.out.println("assembler fill(): " + assembler.fill(new ArrayList<Object>()));
		// The field is still ano from above, so this asks for ano = 2022, which is ABD5678.
		filter.setValue("2022");
		System.out.println("assembler fill(ano = 2022): " + assembler.fill(Collections.singletonList(filter)));
		Veiculo veiculo = (Veiculo) assembler.getItem(Collections.singletonMap("id", 1L));
		System.out.println("assembler getItem(id 1): " + veiculo);
		veiculo.setAno(2021);
		assembler.updateItem(veiculo, null, null);
		System.out.println("assembler updateItem, then getItem(id 1): " + assembler.getItem(Collections.singletonMap("id", 1L)));
		System.out.println("assembler count: " + assembler.count(null));

		System.out.println("EloXml as XML:");
		// true gives XML and false gives JSON, as UtilsTest checks.
		System.out.println(EloXml.getInstance(true).toXml(veiculo));
		System.out.println("EloXml as JSON:");
		System.out.println(EloXml.getInstance(false).toXml(veiculo));
	}
}
