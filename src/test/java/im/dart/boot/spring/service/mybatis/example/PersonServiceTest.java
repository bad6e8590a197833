/*
 * Tests each service operation against the same three fixture rows, inserted through the mapper
 * before every test, and checks the results either through the mapper or through the returned
 * PageData. Ann and Annie share age 30, so age filters and age sorts always meet a tie that
 * insertion order or a second sort settles.
 */
package im.dart.boot.spring.service.mybatis.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>One test a job, on the rows Ann 30, Bob 25 and Annie 30; each rolls back.</p>
 */
@SpringBootTest
@Transactional
class PersonServiceTest {

    @Autowired
    private PersonService service;

    @Autowired
    private PersonMapper mapper;

    /**
     * Kept in fields so tests can use the ids the inserts write into them.
     */
    private final Person ann = new Person("Ann", 30);
    private final Person bob = new Person("Bob", 25);

    @BeforeEach
    void rows() {
        // Inserting through the mapper keeps the fixture independent of the service methods under
        // test.
        List.of(ann, bob, new Person("Annie", 30)).forEach(mapper::insert);
    }

    @Test
    void save() {
        final Person eve = new Person("Eve", 20);
        assertTrue(service.save(eve));
        final List<Person> two = List.of(new Person("Max", 1), new Person("Zoe", 2));
        // Person does not override equals, so this holds only if save returns a List of the same
        // instances in the same order.
        assertEquals(two, service.save(two));
        assertEquals(List.of("Eve", "Zoe"), names(mapper.selectBatchIds(List.of(eve.getId(), two.get(1).getId()))));
    }

    @Test
    void update() {
        bob.setAge(26);
        service.update(bob);
        // Reads the stored row back through the mapper, not the updated object.
        assertEquals(26, mapper.selectById(bob.getId()).getAge());
        service.updateField(bob.getId(), "age", 27);
        assertEquals(27, mapper.selectById(bob.getId()).getAge());
    }

    @Test
    void delete() {
        service.deleteById(ann.getId());
        service.deleteByIds(List.of(bob.getId()));
        assertEquals(List.of("Annie"), names(mapper.selectList(null)));
    }

    @Test
    void existsById() {
        assertTrue(service.existsById(bob.getId()));
        // An id that none of the inserted rows has.
        assertFalse(service.existsById(-1L));
    }

    @Test
    void findByIdAllAndCount() {
        assertEquals("Bob", service.findById(bob.getId()).getName());
        assertEquals(List.of("Ann", "Bob"), names(service.findByIds(List.of(ann.getId(), bob.getId()))));
        assertEquals(List.of("Ann", "Bob", "Annie"), names(service.findAll()));
        // Rows from other tests are rolled back, so only the three fixtures count.
        assertEquals(3, service.countAll());
    }

    @Test
    void findOne() {
        // Both a string column and a getter reference can name the condition; no match gives null.
        assertEquals("Bob", service.findOne(Wrappers.<Person>query().eq("age", 25)).getName());
        assertEquals("Bob", service.findOne(Wrappers.<Person>lambdaQuery().eq(Person::getName, "Bob")).getName());
        assertNull(service.findOne(Wrappers.<Person>lambdaQuery().eq(Person::getName, "Eve")));
    }

    @Test
    void pageByQuery() {
        // Two rows have age 30; page 2 of size 1 holds the second, Annie, with total 2.
        assertPage(service.findByPage(2L, 1L, Wrappers.<Person>lambdaQuery().eq(Person::getAge, 30)), 2, 1, 2, "Annie");
        assertPage(service.findByPage(1, 5, Wrappers.<Person>query().lt("age", 30)), 1, 5, 1, "Bob");
    }

    @Test
    void pageOfWholeTable() {
        assertPage(service.findByPage(1, 2), 1, 2, 3, "Ann", "Bob");
        // Spring Data counts pages from 0, so index 1 with size 2 is page 2, holding the third
        // row.
        assertPage(service.findByPage(PageRequest.of(1, 2)), 2, 2, 3, "Annie");
    }

    @Test
    void pageByProbe() {
        // The probe name matches any name containing it, and a null field adds no condition.
        assertPage(service.findByPage(1, 10, new Person("nn", null)), 1, 10, 2, "Ann", "Annie");
        assertPage(service.findByPage(1, 10, new Person(null, 25)), 1, 10, 1, "Bob");
    }

    @Test
    void pageByRequest() {
        final ReqPageData<Person> req = new ReqPageData<>();
        req.setPage(1);
        req.setSize(10);
        req.setParam(new Person("Ann", null));
        req.setSorts(sorts("user_name"));
        // Both names contain Ann; descending by name puts Annie before Ann.
        assertPage(service.findByPage(req), 1, 10, 2, "Annie", "Ann");
        // Age first, then name; the bad column is skipped
        req.setParam(null);
        req.setSorts(sorts("age", "age; drop table person", "user_name"));
        assertPage(service.findByPage(req), 1, 10, 3, "Annie", "Ann", "Bob");
    }

    @Test
    void emptyInputsChangeNothing() {
        assertFalse(service.save((Person) null));
        assertNull(service.save(List.of()));
        // An unknown field changes nothing, and the row comes back with its age still 30.
        assertEquals(30, service.updateField(ann.getId(), "height", 180).getAge());
        service.deleteById(null);
        service.deleteByIds(List.of());
        assertNull(service.getOne(List.of()));
        // A probe with every field null filters nothing, so all three rows return.
        assertPage(service.findByPage(1, 10, new Person()), 1, 10, 3, "Ann", "Bob", "Annie");
    }

    // Descending sorts on the columns, in order
    private static LinkedHashSet<ReqPageData.Sort> sorts(String... columns) {
        final LinkedHashSet<ReqPageData.Sort> sorts = new LinkedHashSet<>();
        for (String column : columns) {
            final ReqPageData.Sort sort = new ReqPageData.Sort();
            sort.setFiled(column);
            sorts.add(sort);
        }
        return sorts;
    }

    private static void assertPage(PageData<Person> page, long number, long size, long total, String... names) {
        // Comparing the three numbers as one list shows all of them when any one differs.
        assertEquals(List.of(number, size, total), List.of(page.getPage(), page.getSize(), page.getTotal()));
        assertEquals(List.of(names), names(page.getList()));
    }

    private static List<String> names(List<Person> list) {
        return list.stream().map(Person::getName).toList();
    }
}
