/* 替身: WcpeLib 的 MyBatis 连接 (MariaDB) */
package top.teltavel.wcpelib.common.mybatis;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class Mybatis {
    private final SqlSessionFactory sqlSessionFactory;

    public Mybatis(String url, String user, String password) {
        PooledDataSource dataSource = new PooledDataSource("org.mariadb.jdbc.Driver", url, user, password);
        sqlSessionFactory = new SqlSessionFactoryBuilder()
                .build(new Configuration(new Environment("WcpeLib", new JdbcTransactionFactory(), dataSource)));
    }

    public void addMapper(Class<?> mapper) {
        if (!sqlSessionFactory.getConfiguration().hasMapper(mapper)) sqlSessionFactory.getConfiguration().addMapper(mapper);
    }

    public SqlSessionFactory getSqlSessionFactory() {
        return sqlSessionFactory;
    }
}
