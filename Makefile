JDK = $(dir $(realpath $(shell which javac)))..
RUN = java -ea -Djava.library.path=target -cp target/classes

test: build
	$(RUN) src/test/java/com/bravoria/ctg/rcl/JavaLicenseTest.java

example: build
	$(RUN) example/Example.java $(ARGS)

build:
	javac -d target/classes src/main/java/com/bravoria/ctg/rcl/JavaLicense.java
	gcc -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o target/libJavaLicense.so stubs/JavaLicense.c

.PHONY: test example build
