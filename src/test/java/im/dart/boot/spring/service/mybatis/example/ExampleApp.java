/*
 * Starts a Spring Boot context, saves three people through the service, then prints two pages: the
 * whole table two rows at a time, and the names containing Ann sorted by age. The try block closes
 * the context, and with it the database, when main returns.
 */
package im.dart.boot.spring.service.mybatis.example;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;

import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * <p>Example application on the in-memory H2 database.</p>
 */
@SpringBootApplication
public class ExampleApp {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        final MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // MyBatis-Plus applies page limits and counts totals only through this interceptor;
        // without it a page query returns every row.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApp.class, args)) {
            final PersonService service = context.getBean(PersonService.class);
            System.out.println("saved: " + service.save(List.of(new Person("Ann", 30), new Person("Bob", 25), new Person("Annie", 41))));
            print("findByPage(1, 2)", service.findByPage(1, 2));
            // Names containing "Ann", oldest first
            final ReqPageData.Sort sort = new ReqPageData.Sort();
            // Only the column is set, so asc stays false and ages run from highest down, giving
            // Annie 41 before Ann 30.
            sort.setFiled("age");
            final ReqPageData<Person> req = new ReqPageData<>();
            req.setPage(1);
            req.setSize(10);
            // A null age adds no condition, so only the name filters.
            req.setParam(new Person("Ann", null));
            req.setSorts(new LinkedHashSet<>(List.of(sort)));
            print("findByPage(req)", service.findByPage(req));
        }
    }

    private static void print(String title, PageData<Person> page) {
        System.out.println(title + ": total " + page.getTotal() + ", " + page.getList());
    }
}
