/*
 * Example entity mapped by MyBatis-Plus, with a database-generated id and a name stored under a
 * different column name.
 */
package im.dart.boot.spring.service.mybatis.example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import im.dart.boot.common.data.Base;

/**
 * <p>Example entity: the name is stored in the column user_name.</p>
 */
public class Person extends Base {

    /**
     * The database assigns the id on insert and it is set on this object, which the tests read
     * back after saving.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * Sorts must name the column, user_name, not the field.
     */
    @TableField("user_name")
    private String name;

    private Integer age;

    public Person() {
    }

    public Person(String name, Integer age) {
        this.name = name;
        this.age = age;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return name + " " + age;
    }
}
